package com.calrenix.app.json;

import java.io.Serializable;

/**
 * Ad setting of a video, carried with it but not read.
 */
public class Pre implements Serializable {
}
