/*
 * Concrete Report over Object entries; its implicit constructor calls Report's no-arg one.
 */
package com.milefen.gaming.telemetry;

public class AppReport extends Report<Object> {

}
