package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.logger.library.Logger;

/**
 * Component for providing a {@link Logger}.
 */
public interface LoggerComponent {

    /**
     * Returns a {@link Logger} instance.
     *
     * @return {@link Logger}
     */
    Logger getLogger();

}
