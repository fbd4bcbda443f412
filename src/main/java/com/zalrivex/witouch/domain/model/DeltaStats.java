/*
 * Immutable snapshot of six counters: total treatments, time used and four per-program counts.
 * Instances come only from the nested Builder, so the EMPTY constant and of(Stats) both go through
 * it. of copies each value of a Stats one-for-one and subtracts nothing, so the result holds the
 * same numbers as its source.
 */
package com.zalrivex.witouch.domain.model;

public class DeltaStats {

    /**
     * Sets all six counters to zero explicitly, which gives the same values an untouched Builder
     * would give.
     */
    public static final DeltaStats EMPTY = new Builder()
                                                .setTotalTreatments(0)
                                                .setTimeUsed(0)
                                                .setProgram1(0)
                                                .setProgram2(0)
                                                .setProgram3(0)
                                                .setProgram4(0)
                                                .create();

    private final int totalTreatments;
    private final int timeUsed;
    private final int program1;
    private final int program2;
    private final int program3;
    private final int program4;

    /**
     * Copies each getter into the matching setter. Stats.Builder clamps negatives to zero, so
     * every copied value is non-negative. A null argument throws NullPointerException on the first
     * getter call.
     */
    public static DeltaStats of(Stats stats) {
        return new Builder()
                .setTotalTreatments(stats.getTotalTreatments())
                .setTimeUsed(stats.getTimeUsed())
                .setProgram1(stats.getProgram1())
                .setProgram2(stats.getProgram2())
                .setProgram3(stats.getProgram3())
                .setProgram4(stats.getProgram4())
                .create();
    }

    /**
     * Private, so callers must use the Builder, EMPTY or of.
     */
    private DeltaStats(final int totalTreatments, final int timeUsed, final int program1, final int program2, final int program3, final int program4) {
        this.totalTreatments = totalTreatments;
        this.timeUsed = timeUsed;
        this.program1 = program1;
        this.program2 = program2;
        this.program3 = program3;
        this.program4 = program4;
    }

    public int getTotalTreatments() {
        return totalTreatments;
    }

    public int getTimeUsed() {
        return timeUsed;
    }

    public int getProgram1() {
        return program1;
    }

    public int getProgram2() {
        return program2;
    }

    public int getProgram3() {
        return program3;
    }

    public int getProgram4() {
        return program4;
    }

    /**
     * Unset fields stay 0, and unlike Stats.Builder these setters do not clamp, so a negative
     * value such as -3 is stored as -3.
     */
    public static class Builder {

        private int totalTreatments;
        private int timeUsed;
        private int program1;
        private int program2;
        private int program3;
        private int program4;

        public Builder setTotalTreatments(int totalTreatments) {
            this.totalTreatments = totalTreatments;
            return this;
        }

        public Builder setTimeUsed(int timeUsed) {
            this.timeUsed = timeUsed;
            return this;
        }

        public Builder setProgram1(int program1) {
            this.program1 = program1;
            return this;
        }

        public Builder setProgram2(int program2) {
            this.program2 = program2;
            return this;
        }

        public Builder setProgram3(int program3) {
            this.program3 = program3;
            return this;
        }

        public Builder setProgram4(int program4) {
            this.program4 = program4;
            return this;
        }

        /**
         * Each call returns a new instance from the current field values, so one builder can be
         * changed and reused for further objects.
         */
        public DeltaStats create() {
            return new DeltaStats(totalTreatments, timeUsed, program1, program2, program3, program4);
        }
    }
}
