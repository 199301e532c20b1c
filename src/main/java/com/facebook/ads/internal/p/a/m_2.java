package com.facebook.ads.internal.p.a;

import details.ExceptionDetails;

/**
 * A checked exception, so callers must catch or declare it.
 */
public class m_2 extends Exception {
    /**
     *  Wraps the given {@link Exception} so that callers can get the cause from it.
     *  @param e The {@link Exception} to wrap.
     *  @param details Not used.
     */
    public m_2(Exception e, ExceptionDetails details) {
        super(e);
    }
}
