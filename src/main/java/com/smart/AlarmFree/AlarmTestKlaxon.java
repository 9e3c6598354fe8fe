/*
 * Reuses AlarmKlaxon's playback unchanged under a second Service class.
 */
package com.smart.AlarmFree;

public class AlarmTestKlaxon extends AlarmKlaxon{
}
