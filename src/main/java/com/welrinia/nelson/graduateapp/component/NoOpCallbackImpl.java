/*
 * A ResultCallback that overrides nothing, so it keeps only what the interface itself declares.
 */
package com.welrinia.nelson.graduateapp.component;

import com.welrinia.nelson.graduateapp.network.ResultCallback;

class NoOpCallbackImpl implements ResultCallback {
}
