// Stand-in for the ads SDK's executors: run work on the calling thread.
package q1;

import java.util.concurrent.Executor;

public final class c {
    public static final Executor a = Runnable::run, b = Runnable::run;
}
