/*
 * Stand-in for me.jessyan.autosize.internal.CancelAdapt of AndroidAutoSize (JessYan), which no
 * registry serves. A marker interface: an Activity that implements it is left out of AutoSize's
 * screen adaptation. AutoSize itself is not in this build, so the marker has no further effect.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
