// Stand-in for the Criteo publisher SDK: no ads are served, see README.
package com.criteo.publisher;

public class CriteoInitException extends Exception {

    public CriteoInitException(String message) {
        super(message);
    }
}
