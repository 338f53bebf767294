/*
 * Stand-in for Facebook's ShareContent (social sharing): the common base of what can be shared.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
