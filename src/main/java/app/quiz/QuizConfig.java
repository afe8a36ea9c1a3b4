package app.quiz;

/**
 * Quiz-wide numbers: the clubs are numbered 1 to totalLogos, which also bounds the country loop.
 */
public final class QuizConfig {
    public static int totalLogos = 119;
}
