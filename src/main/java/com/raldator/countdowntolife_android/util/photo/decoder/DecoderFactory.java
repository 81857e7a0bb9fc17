package com.raldator.countdowntolife_android.util.photo.decoder;

/**
 * Factory for image decoder instances.
 */
public interface DecoderFactory<T> {

    /**
     * Make a new instance of a class implementing T.
     * @return Instance of T
     * @throws IllegalAccessException if the instance cannot be accessed.
     * @throws InstantiationException if the instance cannot be created.
     */
    T make() throws IllegalAccessException, InstantiationException;

}
