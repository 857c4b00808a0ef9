/*
 * Holds an annealing time and temperature with no setters, and only classes in this package can
 * construct or read it.
 */
package com.telrevik.g2z.domain.data.metadata;

public class Annealings {
    private int time;
    private int temperature;

    Annealings(int time, int temperature) {
        this.time = time;
        this.temperature = temperature;
    }

    int getTime() {
        return time;
    }

    int getTemperature() {
        return temperature;
    }
}
