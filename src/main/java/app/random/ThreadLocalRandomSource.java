/*
 * Supplies random numbers through ThreadLocalRandom. Each getRandom call returns the generator for
 * the calling thread, so the returned Random should be used only on that thread.
 */
package app.random;

import app.sizing.RandomSourceBase;
import kotlin.jvm.internal.Intrinsics;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSourceBase {

    @Override
    public Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "ThreadLocalRandom.current()");
        return current;
    }
}
