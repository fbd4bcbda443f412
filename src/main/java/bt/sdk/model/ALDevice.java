/*
 * Holds an immutable snapshot of one device: address, status, running treatment, intensity,
 * battery level, remaining time, per-program and total statistics, and version and serial strings.
 * Instances come only from the nested Builder, whose setters fill mutable fields and whose create
 * passes them to the private constructor. Getters then return the stored values unchanged. The
 * nested enums are the typed values that the adapter classes produce from raw characteristic
 * bytes.
 */
package bt.sdk.model;

import net.jcip.annotations.Immutable;

/**
 * The annotation is only a marker; the immutability comes from every field being private and
 * final, with no setters on this class itself.
 */
@Immutable
public class ALDevice {

    /**
     * Stored exactly as the builder held it and never checked, so it is null if setAddress was
     * never called.
     */
    private final String address;
    private final DeviceStatus status;
    /**
     * Null when the builder never set it; see hasTreatmentSelected for how a null treatment is
     * read.
     */
    private final Treatment treatment;
    /**
     * Int fields default to 0 when their builder setter is not called, so a 0 here cannot be told
     * apart from a reading that was never set.
     */
    private final int intensity;
    /**
     * BatteryLevelValueAdapter never yields UNKNOWN, so that constant only appears here if it is
     * set directly.
     */
    private final BatteryLevel batteryLevel;
    private final int remainingTime;
    /**
     * ALValueAdapters parses each of these six statistic characteristics with
     * GenericStatisticValueAdapter. That adapter turns an unparseable value into 0.
     */
    private final int program1Statistic;
    private final int program2Statistic;
    private final int program3Statistic;
    private final int program4Statistic;
    private final int totalSessionStatistic;
    private final int totalSessionDurationStatistic;
    /**
     * ALValueAdapters formats these three strings by inserting a dot after every second character
     * of the hex text.
     */
    private final String fwVersion;
    private final String hwVersion;
    private final String serialNumber;

    /**
     * Private so that Builder is the only way to build an instance. The argument order in create
     * must match this list exactly, because many neighbouring parameters share the int or String
     * type and a swap would still compile.
     */
    private ALDevice(String address,
                     DeviceStatus status,
                     Treatment treatment,
                     int intensity,
                     BatteryLevel batteryLevel,
                     int remainingTime,
                     int program1Statistic,
                     int program2Statistic,
                     int program3Statistic,
                     int program4Statistic,
                     int totalSessionStatistic, int totalSessionDurationStatistic, String fwVersion, String hwVersion, String serialNumber) {
        this.address = address;
        this.status = status;
        this.treatment = treatment;
        this.intensity = intensity;
        this.batteryLevel = batteryLevel;
        this.remainingTime = remainingTime;
        this.program1Statistic = program1Statistic;
        this.program2Statistic = program2Statistic;
        this.program3Statistic = program3Statistic;
        this.program4Statistic = program4Statistic;
        this.totalSessionStatistic = totalSessionStatistic;
        this.totalSessionDurationStatistic = totalSessionDurationStatistic;
        this.fwVersion = fwVersion;
        this.hwVersion = hwVersion;
        this.serialNumber = serialNumber;
    }

    public String getAddress() {
        return address;
    }

    public DeviceStatus getDeviceStatus() {
        return status;
    }

    public Treatment getTreatment() {
        return treatment;
    }

    public int getIntensity() {
        return intensity;
    }

    public BatteryLevel getBatteryLevel() {
        return batteryLevel;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public int getProgram1Statistic() {
        return program1Statistic;
    }

    public int getProgram2Statistic() {
        return program2Statistic;
    }

    public int getProgram3Statistic() {
        return program3Statistic;
    }

    public int getProgram4Statistic() {
        return program4Statistic;
    }

    public int getTotalSessionStatistic() {
        return totalSessionStatistic;
    }

    public int getTotalSessionDurationStatistic() {
        return totalSessionDurationStatistic;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returns true for every treatment other than NONE, including null, because NONE.equals(null)
     * is false. A device built without setTreatment therefore reports a selected treatment.
     */
    public boolean hasTreatmentSelected() {
        return !Treatment.NONE.equals(treatment);
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while enums and ints are printed bare. A
        // null field prints as the text null.
        return "ALDevice{" + "address='" + address + '\'' +
                ", status=" + status +
                ", treatment=" + treatment +
                ", intensity=" + intensity +
                ", batteryLevel=" + batteryLevel +
                ", remainingTime=" + remainingTime +
                ", program1Statistic=" + program1Statistic +
                ", program2Statistic=" + program2Statistic +
                ", program3Statistic=" + program3Statistic +
                ", program4Statistic=" + program4Statistic +
                ", totalSessionStatistic=" + totalSessionStatistic +
                ", totalSessionDurationStatistic=" + totalSessionDurationStatistic +
                ", fwVersion='" + fwVersion + '\'' +
                ", hwVersion='" + hwVersion + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                '}';
    }

    /**
     * Mutable and unsynchronised. Each setter returns this for chaining and may be called
     * repeatedly, with the last value winning.
     */
    public static class Builder {

        private String address;
        private DeviceStatus status;
        private Treatment treatment;
        private int intensity;
        private BatteryLevel batteryLevel;
        private int remainingTime;
        private int program1Statistic;
        private int program2Statistic;
        private int program3Statistic;
        private int program4Statistic;
        private int totalSessionStatistic;
        private int totalSessionDurationStatistic;
        private String fwVersion;
        private String hwVersion;
        private String serialNumber;

        public Builder setAddress(final String address) {
            this.address = address;
            return this;
        }

        public Builder setStatus(final DeviceStatus status) {
            this.status = status;
            return this;
        }

        public Builder setTreatment(final Treatment treatment) {
            this.treatment = treatment;
            return this;
        }

        public Builder setIntensity(final int intensity) {
            this.intensity = intensity;
            return this;
        }

        public Builder setBatteryLevel(final BatteryLevel batteryLevel) {
            this.batteryLevel = batteryLevel;
            return this;
        }

        public Builder setRemainingTime(final int remainingTime) {
            this.remainingTime = remainingTime;
            return this;
        }

        public Builder setProgram1Statistic(final int program1Statistic) {
            this.program1Statistic = program1Statistic;
            return this;
        }

        public Builder setProgram2Statistic(final int program2Statistic) {
            this.program2Statistic = program2Statistic;
            return this;
        }

        public Builder setProgram3Statistic(final int program3Statistic) {
            this.program3Statistic = program3Statistic;
            return this;
        }

        public Builder setProgram4Statistic(final int program4Statistic) {
            this.program4Statistic = program4Statistic;
            return this;
        }

        public Builder setTotalSessionStatistic(final int totalSessionStatistic) {
            this.totalSessionStatistic = totalSessionStatistic;
            return this;
        }

        public Builder setTotalSessionDurationStatistic(final int totalSessionDurationStatistic) {
            this.totalSessionDurationStatistic = totalSessionDurationStatistic;
            return this;
        }

        public Builder setFwVersion(final String fwVersion) {
            this.fwVersion = fwVersion;
            return this;
        }

        public Builder setHwVersion(final String hwVersion) {
            this.hwVersion = hwVersion;
            return this;
        }

        public Builder setSerialNumber(final String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }


        /**
         * Creates a new ALDevice from the current field values on every call. The builder can
         * therefore be reused, and later setter calls do not affect devices already created. No
         * field is validated.
         */
        public ALDevice create() {
            return new ALDevice(address,
                    status,
                    treatment,
                    intensity,
                    batteryLevel,
                    remainingTime,
                    program1Statistic,
                    program2Statistic,
                    program3Statistic,
                    program4Statistic,
                    totalSessionStatistic,
                    totalSessionDurationStatistic,
                    fwVersion,
                    hwVersion,
                    serialNumber);
        }
    }

    /**
     * TreatmentValueAdapter yields PROGRAM_1 to PROGRAM_4 for codes 1 to 4, and NONE for any other
     * code or an unreadable value.
     */
    public enum Treatment {
        PROGRAM_1, PROGRAM_2, PROGRAM_3, PROGRAM_4, NONE
    }

    /**
     * StatusValueAdapter falls back to IDLE for any code it does not list and for a null parse.
     */
    public enum DeviceStatus {
        IDLE, PROGRAM_RUNNING, PROGRAM_PAUSED, BUTTON_MALFUNCTION
    }

    /**
     * BatteryLevelValueAdapter maps codes of 1 or less to EMPTY, and 2 to 5 in order to
     * QUARTER_LOW through FULL.
     */
    public enum BatteryLevel {
        EMPTY, QUARTER_LOW, SEMI, QUARTER_HIGH, FULL, UNKNOWN
    }

}
