/*
 * Base for the Robolectric app tests. Before each test it starts two MockWebServer instances, one
 * answering for Gemini and one for Twelve Data, under the system property names AppModule reads
 * for its base URLs; after each test it shuts them down. Tests launch MainActivity themselves and
 * drive it through the empty compose rule. Helpers resolve strings from the app's resources and
 * wait on UI or view-model state.
 */
package com.draroren.ict_ai_trader

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.GeminiStub
import stubs.TwelveDataStub
import stubs.startStandIn

/**
 * Starts the stand-in servers before MainActivity, so the app's Hilt graph is built against them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Empty rule: it attaches to whatever activity launch() starts instead of starting one itself.
     */
    val compose = createEmptyComposeRule()

    // After the compose rule's own teardown, run what is left on the main looper: Robolectric drops
    // it before the next test, and Compose's main dispatcher would then wait forever for a
    // dispatch it believes is queued.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun after() = shadowOf(Looper.getMainLooper()).idle()
    }).around(compose)

    protected val context: Context get() = ApplicationProvider.getApplicationContext()

    // One instant for the whole test, so the test and the app see the same candles.
    protected val twelveDataStub = TwelveDataStub(clock = Clock.fixed(Instant.now(), ZoneOffset.UTC))

    /** When set, Gemini answers with this status instead of the stand-in's reply. */
    protected var geminiStatus: Int? = null

    protected lateinit var gemini: MockWebServer
    protected lateinit var twelveData: MockWebServer

    @Before
    fun startStandIns() {
        val geminiStub = GeminiStub(setOf(KEY))
        // geminiStatus is read on every request, so a test can change it between calls; while it
        // is null the request goes to geminiStub.
        gemini = startStandIn(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                geminiStatus?.let { MockResponse().setResponseCode(it) } ?: geminiStub.dispatch(request)
        }, "gemini.base.url")
        twelveData = startStandIn(twelveDataStub, "twelvedata.base.url")
    }

    @After
    fun stopStandIns() {
        gemini.shutdown()
        twelveData.shutdown()
    }

    /**
     * Each call starts a new MainActivity; an earlier scenario stays until it is closed, as
     * OnboardingTest does with close().
     */
    protected fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /**
     * Resolved from the app's resources under the current locale, so expected texts match the
     * strings the UI shows.
     */
    protected fun text(id: Int, vararg args: Any): String = context.getString(id, *args)

    protected fun click(id: Int) = compose.onNodeWithText(text(id)).performClick()

    /** Waits for a view model's state, running what the main looper has queued meanwhile. */
    protected fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * Polls only the semantics tree; with substring true, a node matches when its text contains
     * the given text.
     */
    protected fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    companion object {
        const val KEY = "AIzaTestKey123"
    }
}
