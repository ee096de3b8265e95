// AM_JAVASCRIPT_VERSION: 1.0; placeholder;
