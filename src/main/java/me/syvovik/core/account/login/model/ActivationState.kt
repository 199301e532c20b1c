/*
 * Lists the registration and activation stages, each ending in success or failure.
 */
package me.syvovik.core.account.login.model

enum class ActivationState {
    INIT,REGISTERING,REGISTER_SUCCESS, REGISTER_FAIL,ACTIVATING, ACTIVATE_SUCCESS, ACTIVATE_FAIL
}
