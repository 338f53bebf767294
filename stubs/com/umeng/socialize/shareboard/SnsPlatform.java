/*
 * Stand-in for the Umeng share SDK's SnsPlatform (social sharing): one entry of the share board.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
