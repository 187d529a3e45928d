package com.lordaza.adhyayan.ui.screens;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.lordaza.adhyayan.data.Attempt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Holds one shared composable lambda per field. Each is built once when the class loads and reused
 * by every composition that reads it, so none may hold per-call state.
 */
public final class ComposableSingletonsPracticeKt {
    public static final ComposableSingletonsPracticeKt INSTANCE = new ComposableSingletonsPracticeKt();
    /**
     * The false argument makes the lambda untracked. The leading integer is its key and stays
     * fixed for this field.
     */
    public static Function3<LazyItemScope, Composer, Integer, Unit> lambda_1 = (Function3) ComposableLambdaKt.composableLambdaInstance(-598038615,
            false, ComposableSingletons$PracticeKt$1.INSTANCE);
    public static Function3<Attempt, Composer, Integer, Unit> lambda_2 = (Function3) ComposableLambdaKt.composableLambdaInstance(340686502,
            false, ComposableSingletons$PracticeKt$3.INSTANCE);
    public static Function3<RowScope, Composer, Integer, Unit> lambda_3 = (Function3) ComposableLambdaKt.composableLambdaInstance(-1307642295,
            false, ComposableSingletons$PracticeKt$4.INSTANCE);
    public static Function3<RowScope, Composer, Integer, Unit> lambda_4 = (Function3) ComposableLambdaKt.composableLambdaInstance(2039273035,
            false, ComposableSingletons$PracticeKt$5.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_5 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1772686640,
            false, ComposableSingletons$PracticeKt$6.INSTANCE);
    public static Function3<RowScope, Composer, Integer, Unit> lambda_6 = (Function3) ComposableLambdaKt.composableLambdaInstance(1788589736,
            false, ComposableSingletons$PracticeKt$7.INSTANCE);
    public static Function3<RowScope, Composer, Integer, Unit> lambda_7 = (Function3) ComposableLambdaKt.composableLambdaInstance(840537770,
            false, ComposableSingletons$PracticeKt$8.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_8 = (Function2) ComposableLambdaKt.composableLambdaInstance(1323545391,
            false, ComposableSingletons$PracticeKt$9.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_9 = (Function2) ComposableLambdaKt.composableLambdaInstance(849519408,
            false, ComposableSingletons$PracticeKt$10.INSTANCE);
    /**
     * Field numbers and holder class numbers differ: lambda_10 wraps $2, and lambda_2 to lambda_9
     * wrap $3 to $10. Check the holder before editing a body.
     */
    public static Function3<LazyItemScope, Composer, Integer, Unit> lambda_10 = (Function3) ComposableLambdaKt.composableLambdaInstance(-188138706,
            false, ComposableSingletons$PracticeKt$2.INSTANCE);

    /**
     * The $app_release suffix is the JVM name Kotlin gives internal members of that module. Kotlin
     * callers use the plain name.
     */
    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda_10$app_release() {
        return lambda_10;
    }

    public final Function3<Attempt, Composer, Integer, Unit> getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function2<Composer, Integer, Unit> getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function2<Composer, Integer, Unit> getLambda_8$app_release() {
        return lambda_8;
    }

    public final Function2<Composer, Integer, Unit> getLambda_9$app_release() {
        return lambda_9;
    }
}
