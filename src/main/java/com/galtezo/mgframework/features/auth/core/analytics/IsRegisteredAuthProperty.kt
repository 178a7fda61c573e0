/*
 * User property that reports the registered flag as an untyped value under a fixed name.
 */
package com.galtezo.mgframework.features.auth.core.analytics

import com.galtezo.mgframework.meta.analytics.core.UserProperty

class IsRegisteredAuthProperty(isRegistered: Boolean) : UserProperty() {
    override val name: String = "isRegistered"
    override val value: Any = isRegistered
}
