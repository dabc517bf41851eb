package com.selmenia.sosedionline.ui.main;

import com.selmenia.sosedionline.data.prefs.PreferencesStore;

import java.util.concurrent.TimeUnit;

/**
 * Decides when to ask for an app rating, based on total usage time across sessions rather than
 * wall-clock time.
 */
public class AppReviewScheduler {

    private final PreferencesStore storage;
    private final UsageTimer usageTimer;

    public AppReviewScheduler(PreferencesStore storage, UsageTimer usageTimer) {
        this.storage = storage;
        this.usageTimer = usageTimer;
    }

    /**
     * Проверяет, пора ли показать запрос оценки приложения
     *
     * @return true, если накопленное время использования достигло порога
     */
    private boolean isReviewDue() {
        // Текущее количество попыток определения рейтинга. Берется сторадж.
        int reviewAttemptsCount = storage.getReviewAttemptsCount();
        // Сумма сохранённой длительности сессий и времени текущей сессии
        long totalDuration = storage.getTotalSessionsDuration() +
                usageTimer.getElapsedMillis();

        // First prompt after 10 minutes of use in total: 600000 ms.
        if (reviewAttemptsCount == 0) {
            return totalDuration >= 600000L;
        }
        long nextReviewAttempt = storage.getNextReviewAttemptTimestamp();
        // A next-attempt value of 0 means none is set yet, so no prompt is due until
        // postponeReview stores one.
        return nextReviewAttempt > 0L && totalDuration >= nextReviewAttempt;
    }

    private void scheduleNextPrompt() {
        // Текущее количество попыток определения рейтинга. Берется сторадж.
        int reviewAttemptsCount = storage.getReviewAttemptsCount();

        // After the first prompt the next is 30 minutes of use later; after later prompts, 90
        // minutes. For example 700000 ms used plus 1800000 gives 2500000.
        long nextInterval = (reviewAttemptsCount == 1) ? 1800000L
                : 5400000L;


        long totalSessionsDuration = storage.getTotalSessionsDuration()
                + usageTimer.getElapsedMillis();

        storage.setNextReviewAttemptTimestamp(totalSessionsDuration + nextInterval);
    }

    /**
     * @return Поток, который:
     * — ничего не выдаёт, если приложение уже оценено
     * — каждую минуту проверяет, не пора ли задать вопрос об оценке
     */
    public io.reactivex.Observable<Long> observeReviewDue() {
        // приложение уже оценено: запрос больше не показывать
        if (storage.hasAppBeenReviewed()) {
            // Empty stream, so a reviewed app never shows the prompt again in this session.
            return io.reactivex.Observable.empty();
        }
        // иначе каждую минуту проверять, не пора ли показать запрос
        else {
            AppReviewScheduler scheduler = this;
            // The first check runs right away, then once a minute; only ticks where a review is
            // due pass on.
            return io.reactivex.Observable.interval(0L, 1L, TimeUnit.MINUTES)
                    .filter((io.reactivex.functions.Predicate<Long>) tick -> scheduler.shouldTrigger(tick));
        }
    }

    private boolean shouldTrigger(Long tick) throws Exception {
        return isReviewDue();
    }

    /**
     * Увеличивает количество попыток оценки приложения
     * и сбрасывает время следующей попытки
     */
    public void resetSchedule() {
        storage.incrementReviewAttempts();
        storage.setNextReviewAttemptTimestamp(0L);
    }

    /**
     * Откладывает следующий запрос оценки
     */
    public void postponeReview() {
        scheduleNextPrompt();
    }

    /**
     * Отмечаем что приложение оценено
     */
    public void recordReviewDone() {
        storage.markAppReviewed();
    }
}
