/*
 * Throttles annotated click handlers through one shared instance that remembers a single call.
 * aroundJoinPoint builds a tag from the declaring class, the method name and the arguments,
 * compares the tag and the clock with the last call that ran, and either drops the call or records
 * it and proceeds. Because only one tag is kept, alternating between two views or two handlers
 * lets every click through.
 */
package com.peltaren.common.aop;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

import timber.log.Timber;

/**
 * Around advice for {@link SingleClick}: a call is dropped when the same method was last run with
 * the same arguments (the same view) less than the annotation's interval ago. The woven code
 * calls it through {@link #aspectOf()}; where the weaver inlined the advice, it reaches the two
 * fields through the {@code ajc$inlineAccessField*} accessors.
 */
public final class SingleClickAspect {

    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** Time of the last call that ran, from {@link System#currentTimeMillis()}. */
    private long mLastTime;
    /** Method and arguments of the last call that ran, e.g. {@code a.B.onClick(view)}. */
    private String mLastTag;

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        StringBuilder builder = new StringBuilder(signature.getDeclaringType().getName())
                .append('.').append(signature.getName()).append('(');
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // Arguments are written with their toString, so two views give different tags whenever
            // their strings differ; a null argument is written as null.
            builder.append(args[i]);
        }
        String tag = builder.append(')').toString();
        long now = System.currentTimeMillis();
        // Example with value 1000: a call runs at 0 ms, the same tag at 400 ms is dropped, and at
        // 1200 ms it runs; a dropped call does not move mLastTime, so the window always counts
        // from the last call that ran.
        if (now - mLastTime < singleClick.value() && tag.equals(mLastTag)) {
            Timber.tag("SingleClick");
            Timber.i("%s 毫秒内发生快速点击：%s", singleClick.value(), tag);
            return;
        }
        mLastTime = now;
        mLastTag = tag;
        joinPoint.proceed();
    }

    /**
     * Static accessor that lets woven code read mLastTime; the three below write it and read and
     * write mLastTag.
     */
    public static long ajc$inlineAccessFieldGet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect) {
        return aspect.mLastTime;
    }

    public static void ajc$inlineAccessFieldSet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTime(SingleClickAspect aspect, long value) {
        aspect.mLastTime = value;
    }

    public static String ajc$inlineAccessFieldGet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect) {
        return aspect.mLastTag;
    }

    public static void ajc$inlineAccessFieldSet$com_peltaren_common_aop_SingleClickAspect$com_peltaren_common_aop_SingleClickAspect$mLastTag(SingleClickAspect aspect, String value) {
        aspect.mLastTag = value;
    }
}
