/*
 * Immutable treatment counters whose Builder clamps negatives to zero, so every stored value is at
 * least 0. The percentage getters divide one program count by getTotal, the sum of the four
 * program counts rather than totalTreatments.
 */
package com.zalrivex.witouch.domain.model;

public class Stats {

    /**
     * All six counters are 0, so getTotal is 0. Each normalized getter then returns 0/0.0f, which
     * is NaN, and each percent getter returns Math.round(NaN), which is 0.
     */
    public static final Stats EMPTY = new Builder().create();

    private final int totalTreatments;
    private final int timeUsed;
    private final int program1;
    private final int program2;
    private final int program3;
    private final int program4;

    private Stats(final int totalTreatments, final int timeUsed, final int program1, final int program2, final int program3, final int program4) {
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

    /**
     * getTotal returns a float, so this is float division and not integer division. With counts 1,
     * 1, 1 and 0, the result is 1/3 × 100 = 33.33, rounded to 33. The four rounded percents can
     * therefore add up to 99 rather than 100.
     */
    public float getProgram1Percent() {
        return Math.round(program1 / this.getTotal() * 100.0f);
    }

    /**
     * Returns an unrounded fraction between 0 and 1, for example 0.333 for 1 out of 3. It is NaN
     * when all four program counts are 0.
     */
    public float getProgram1PercentNormalized() {
        return program1 / this.getTotal();
    }

    public int getProgram2() {
        return program2;
    }

    public float getProgram2Percent() {
        return Math.round(program2 / this.getTotal() * 100.0f);
    }

    public float getProgram2PercentNormalized() {
        return program2 / this.getTotal();
    }

    public int getProgram3() {
        return program3;
    }

    public float getProgram3Percent() {
        return Math.round(program3 / this.getTotal() * 100.0f);
    }

    public float getProgram3PercentNormalized() {
        return program3 / this.getTotal();
    }

    public int getProgram4() {
        return program4;
    }

    public float getProgram4PercentNormalized(){
        return program4 / this.getTotal();
    }

    public float getProgram4Percent() {
        return Math.round(program4 / this.getTotal() * 100.0f);
    }

    /**
     * Adds the counts as ints and then widens the sum to float. Returning a float is what makes
     * the divisions above fractional.
     */
    public float getTotal() {
        return program1 + program2 + program3 + program4;
    }

    /**
     * Fields that are never set stay 0, so Stats.EMPTY is simply new Builder().create().
     */
    public static class Builder {

        private int totalTreatments;
        private int timeUsed;
        private int program1;
        private int program2;
        private int program3;
        private int program4;

        /**
         * Math.max replaces any negative input with 0. For example, -5 is stored as 0, while 7 is
         * kept as 7.
         */
        public Builder setTotalTreatments(int totalTreatments) {
            this.totalTreatments = Math.max(totalTreatments,0);
            return this;
        }

        public Builder setTimeUsed(int timeUsed) {
            this.timeUsed = Math.max(timeUsed,0);
            return this;
        }

        public Builder setProgram1(int program1) {
            this.program1 = Math.max(program1,0);
            return this;
        }

        public Builder setProgram2(int program2) {
            this.program2 = Math.max(program2,0);
            return this;
        }

        public Builder setProgram3(int program3) {
            this.program3 = Math.max(program3,0);
            return this;
        }

        public Builder setProgram4(int program4) {
            this.program4 = Math.max(program4,0);
            return this;
        }

        public Stats create() {
            return new Stats(totalTreatments, timeUsed, program1, program2, program3, program4);
        }
    }
}
