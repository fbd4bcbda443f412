package com.zalrivex.witouch.presenter;

/**
 * Interface that should be implemented by every view to interact with presenters.
 */

public interface BaseView {
}
