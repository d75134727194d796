/*
 * Interface extending bg and declaring no members of its own.
 */
package com.zalnonex.adconfig;

import com.google.a.bg;

public interface ReportOrBuilder extends bg {
}
