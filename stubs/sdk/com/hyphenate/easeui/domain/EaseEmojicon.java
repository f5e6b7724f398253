// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {
}
