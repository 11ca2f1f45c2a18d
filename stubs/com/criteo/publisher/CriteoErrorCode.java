// Stand-in for the Criteo publisher SDK: no ads are served, see README.
package com.criteo.publisher;

public enum CriteoErrorCode { ERROR_CODE_INVALID_REQUEST }
