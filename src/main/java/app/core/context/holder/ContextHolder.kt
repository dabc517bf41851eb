package app.core.context.holder

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selmenia.sosedionline.BoilerplateApplication
import com.selmenia.sosedionline.data.prefs.PreferencesStore

/** The application context, kept from BoilerplateApplication.onCreate on, for code that has no context of its own. */
object ContextHolder {
    private var held: Context? = null
    /**
     * Created on first use, which only happens when post is called off the main thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun init(context: Context) {
        // The application context is kept rather than the caller's, so no activity is held for the
        // life of the process; the given context serves when it has none.
        held = context.applicationContext ?: context
    }

    val context: Context?
        @JvmName("context") get() = held

    fun getContext(): Context? = held

    fun getAppContext(): Context? = held

    fun appContext(): Context? = held

    /** Fails early when a screen starts before the application has set the holder up. */
    fun checkInitialized() {
        checkNotNull(held) { "ContextHolder.init was not called" }
    }

    fun getString(resId: Int): String? = held?.getString(resId)

    /**
     * Needs init to have run; before that held is null.
     */
    fun getPreferences(): PreferencesStore =
        BoilerplateApplication.getInstance(held).getComponent().getLocalDataSource()

    /** Runs the task on the main thread: at once when already there, else posted. */
    fun post(task: Runnable) {
        // On the main thread the task runs inline, before post returns.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    fun runOnMain(task: Runnable) = post(task)
}
