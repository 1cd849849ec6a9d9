/*
 * Callbacks for the consent dialog: onAgree on acceptance, onCancel on refusal.
 */
package com.brinemex.lygj.m4399;

public interface TermsofServiceListener {
    void onAgree();

    void onCancel();
}
