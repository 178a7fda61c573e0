/*
 * Drives the auth feature end to end through the app's root store. That store is built from the
 * production auth environment, a gateway started per test, and a gallery environment that counts
 * its fetches. Tests send auth actions, then poll the store state, the token manager, the gateway
 * and recorded analytics until the expected outcome appears. startAnonymously gives the common
 * setup: it observes the login state, waits for the anonymous login and the push token sync, then
 * observes the backend token. The cases covered are sign-in by email link, an expired or forged
 * link, a failed send, and log-out.
 */
package com.galtezo.mgframework.features.auth

import GatewayStub
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailEnvironment
import app.galtezo.illuvium.common.illuvium.detail.fakeSuccess
import app.galtezo.illuvium.common.illuvium.gallery.IlluviumGalleryEnvironment
import app.galtezo.illuvium.common.root.AppAction
import app.galtezo.illuvium.common.root.AppEnvironment
import app.galtezo.illuvium.common.root.AppState
import app.galtezo.illuvium.common.root.reducer
import app.galtezo.illuvium.common.wiki.WikiEnvironment
import com.badoo.reaktive.scheduler.ioScheduler
import com.badoo.reaktive.scheduler.mainScheduler
import com.galtezo.mgframework.architecture.Store
import com.galtezo.mgframework.architecture.invoke
import com.galtezo.mgframework.features.auth.android.PasswordlessCapableActivity
import com.galtezo.mgframework.features.auth.android.production
import com.galtezo.mgframework.features.auth.core.AuthAction
import com.galtezo.mgframework.features.auth.core.AuthEnvironment
import com.galtezo.mgframework.features.auth.core.EmailSentStatus
import com.galtezo.mgframework.features.auth.core.LoginState
import com.galtezo.mgframework.features.auth.core.analytics.AuthEvents
import com.galtezo.mgframework.features.auth.core.analytics.IsRegisteredAuthProperty
import com.galtezo.mgframework.meta.analytics.core.AnalyticsTracker
import com.galtezo.mgframework.meta.analytics.core.Event
import com.galtezo.mgframework.meta.analytics.core.UserProperty
import com.galtezo.mgframework.meta.notifications.core.SyncFCMToken
import com.galtezo.mgframework.meta.remote.Either
import com.galtezo.mgframework.meta.remote.GaltezoBackendAuthTokenManager
import com.galtezo.mgframework.meta.remote.httpClient
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * The auth flow through the app store, on the Firebase Auth stand-in and the gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFlowTest {

    /** An app activity taking email links, as PasswordlessCapableActivity is meant to be used. */
    class LinkActivity : ComponentActivity(), PasswordlessCapableActivity {
        /**
         * A no-op until a test assigns it, which must happen before the intent is delivered.
         */
        var onLink: (String) -> Unit = {}

        override fun onNewIntent(intent: Intent) {
            super.onNewIntent(intent)
            // checkIntentHasEmailLink calls the lambda with the link only when the intent carries
            // one.
            checkIntentHasEmailLink(intent) { onLink(it) }
        }
    }

    private class RecordingTracker : AnalyticsTracker {
        /**
         * CopyOnWriteArrayList iterates a snapshot, so the polling loops can scan events while new
         * ones are appended.
         */
        val events = CopyOnWriteArrayList<Event>()
        val properties = CopyOnWriteArrayList<UserProperty>()
        override fun trackEvent(event: Event) { events += event }
        override fun trackProperty(property: UserProperty) { properties += property }
        override fun setUserId(userId: String?) {}
    }

    /**
     * One shared instance across tests. setUp signs it out so every test starts with no user.
     */
    private val firebaseAuth = FirebaseAuth.getInstance()
    private val tracker = RecordingTracker()
    private val galleryFetches = AtomicInteger()
    private lateinit var gateway: GatewayStub
    private lateinit var tokenManager: GaltezoBackendAuthTokenManager
    private lateinit var store: Store<AppState, AppAction>

    @Before
    fun setUp() {
        firebaseAuth.signOut()
        gateway = GatewayStub.start(0)
        // Set before the token manager and HTTP client are created below, and cleared in tearDown
        // so later tests do not inherit it.
        System.setProperty("mgframework.gateway.url", gateway.url())
        val application = RuntimeEnvironment.getApplication()
        tokenManager = GaltezoBackendAuthTokenManager()
        val client = httpClient(tokenManager)
        // The device's push token comes from Firebase Messaging, which a test has not got.
        val syncFCMToken = object : SyncFCMToken(false, client, TargetGame.Illuvium) {
            override suspend fun fetchToken(): Either<String> = Either.Success("device-push-token")
        }
        // Counts each gallery fetch so tests can see a refetch after the backend token changes.
        val galleryEnvironment = IlluviumGalleryEnvironment(
            ioScheduler, mainScheduler, tracker,
            fetchIlluvials = { galleryFetches.incrementAndGet(); Result.success(emptyList()) },
            illuviumDetailEnvironment = IlluviumDetailEnvironment.fakeSuccess,
        )
        val authEnvironment = AuthEnvironment.production(application, tracker, client, syncFCMToken, tokenManager)
        // Uses the whole app state and reducer, so auth actions travel the same route as in the
        // app.
        store = Store(AppState.newState(), AppState.reducer, AppEnvironment(WikiEnvironment(galleryEnvironment), authEnvironment))
    }

    @After
    fun tearDown() {
        System.clearProperty("mgframework.gateway.url")
        // Stopped after the property is cleared, mirroring setUp in reverse.
        gateway.stop()
    }

    /**
     * Wraps an auth action in AppAction.Auth so the app reducer routes it to the auth state.
     */
    private fun send(action: AuthAction) = store.send(AppAction.Auth(action))

    /**
     * A getter, so every condition read inside waitFor sees the latest state.
     */
    private val auth get() = store.currentState.authState

    /**
     * Polls the condition. Each round drains the main looper so work posted to the main thread
     * runs, then pauses 10 ms. After 15 s the check fails, naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Observes the login state (an anonymous login follows), then the token, as an app starts. */
    private fun startAnonymously(): String {
        send(AuthAction.StartObservingIsUserLoggedIn)
        // Observing the login state with no user leads to an anonymous login.
        waitFor("anonymous login") { auth.loggedInState == LoginState.Anonymous }
        // Its push token sync fetched the first backend token (the client asks for one).
        waitFor("push token sync") { gateway.fcmTokens()["illuvium"] != null }
        send(AuthAction.StartObservingAuthToken)
        // The token manager reports the backend token once one has been fetched.
        waitFor("backend token") { tokenManager.getCurrentToken().value != null }
        return tokenManager.getCurrentToken().value!!
    }

    @Test
    fun emailLinkSignsInRenewsTheBackendTokenAndRefetchesTheGallery() {
        val anonymousToken = startAnonymously()
        // The gallery fetches at least once after the first token appears.
        waitFor("gallery fetch for the token") { galleryFetches.get() >= 1 }

        send(AuthAction.EmailChanged("player@example.com"))
        send(AuthAction.SendEmail(AuthEvents.Trigger.HomeCta))
        // Any status counts as the end of the send. The next line then demands Sent with the
        // trigger used.
        waitFor("email sent") { auth.emailSentStatus != null }
        assertEquals(EmailSentStatus.Sent(AuthEvents.Trigger.HomeCta), auth.emailSentStatus)

        // The link arrives in the app's activity, as a tap on the emailed link opens it.
        val link = firebaseAuth.sentLinks.getValue("player@example.com")
        // An activity implementing PasswordlessCapableActivity, so the link reaches the store the
        // way a tapped email link would.
        val activity = Robolectric.buildActivity(LinkActivity::class.java).setup()
        activity.get().onLink = { send(AuthAction.ReceivedEmailLink(it)) }
        // Taken before the link is delivered, so a later larger count proves a refetch caused by
        // signing in.
        val fetchesBefore = galleryFetches.get()
        // newIntent calls onNewIntent, which hands the link to onLink and so sends
        // ReceivedEmailLink.
        activity.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        waitFor("email login") { auth.loggedInState is LoginState.LoggedIn }
        assertEquals("player@example.com", (auth.loggedInState as LoginState.LoggedIn).email)
        // The token must differ from the anonymous one, not merely exist.
        waitFor("new backend token") { tokenManager.getCurrentToken().value.let { it != null && it != anonymousToken } }
        val userToken = tokenManager.getCurrentToken().value!!
        // Only tokens the gateway issued can appear here, which ties the new token to a backend
        // fetch.
        assertTrue(userToken in gateway.issuedTokens())
        waitFor("gallery fetch for the new token") { galleryFetches.get() > fetchesBefore }
        waitFor("analytics") { AuthEvents.DidSignUp(AuthEvents.Trigger.HomeCta, AuthEvents.Method.Passwordless) in tracker.events }
        // The sign-in must also set the registered user property to true.
        assertTrue(tracker.properties.any { it is IsRegisteredAuthProperty && it.value == true })
        // The push token reached the notify gateway with the backend token on the request.
        waitFor("push token sync") { gateway.fcmTokens()["illuvium"] == "device-push-token" }
        // The notify request's Authorization header, with "Bearer " removed, must be a token the
        // gateway issued.
        assertTrue(gateway.fcmAuthorization()!!.removePrefix("Bearer ") in gateway.issuedTokens())
    }

    @Test
    fun linkWithoutAStoredEmailIsExpiredAndAForgedLinkSignsNobodyIn() {
        startAnonymously()
        // No email has been sent yet, so no stored email matches the link and the status becomes
        // Expired.
        send(AuthAction.ReceivedEmailLink("https://any.example/link"))
        waitFor("expired") { auth.emailSentStatus == EmailSentStatus.Expired }

        send(AuthAction.EmailChanged("player@example.com"))
        send(AuthAction.SendEmail(AuthEvents.Trigger.Settings))
        waitFor("email sent") { auth.emailSentStatus is EmailSentStatus.Sent }
        val link = firebaseAuth.sentLinks.getValue("player@example.com")

        // Only the oobCode query value is replaced, so the rest of the link is still valid.
        send(AuthAction.ReceivedEmailLink(link.replace(Regex("oobCode=[^&]+"), "oobCode=forged")))
        // Nothing should change, so there is no condition to wait for. Instead it drains the main
        // looper for a fixed 20 rounds before asserting.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(LoginState.Anonymous, auth.loggedInState)
        // Neither a login nor a sign-up event may be recorded for the forged link.
        assertTrue(tracker.events.none { it is AuthEvents.DidLogIn || it is AuthEvents.DidSignUp })
    }

    @Test
    fun failedSendMarksTheEmailFailed() {
        // No startAnonymously here: the send fails on the malformed address alone.
        send(AuthAction.EmailChanged("not-an-email"))
        send(AuthAction.SendEmail(AuthEvents.Trigger.Sheet))
        waitFor("send result") { auth.emailSentStatus != null }
        assertEquals(EmailSentStatus.Fail, auth.emailSentStatus)
        // No link was recorded for the bad address.
        assertTrue(firebaseAuth.sentLinks["not-an-email"] == null)
    }

    @Test
    fun logOutClearsTheTokenAndFallsBackToAnonymous() {
        val anonymousToken = startAnonymously()
        // Saved so the test can tell that log-out produced a different anonymous user.
        val anonymousUser = firebaseAuth.currentUser!!.uid
        // Set so the empty email asserted below shows that log-out cleared it.
        send(AuthAction.EmailChanged("player@example.com"))

        send(AuthAction.LogOut)
        // Log-out clears the token, and a new one different from the anonymous token must be
        // fetched afterwards.
        waitFor("token cleared and fetched anew") { tokenManager.getCurrentToken().value.let { it != null && it != anonymousToken } }
        waitFor("new anonymous user") { firebaseAuth.currentUser?.uid.let { it != null && it != anonymousUser } }
        assertEquals(LoginState.Anonymous, auth.loggedInState)
        assertEquals("", auth.email)
        assertNull(auth.emailSentStatus)
        assertTrue(AuthEvents.DidLogOut in tracker.events)
        assertNotEquals(anonymousToken, tokenManager.getCurrentToken().value)
    }
}
