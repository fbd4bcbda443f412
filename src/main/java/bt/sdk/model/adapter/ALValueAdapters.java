/*
 * Registry mapping each characteristic UUID to the parser for its raw bytes. A static block fills
 * a HashMap once, at class load, and wraps it as unmodifiable. obtain looks up an entry and falls
 * back to an adapter that returns null for any UUID that is not registered.
 */
package bt.sdk.model.adapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static bt.sdk.model.ALDeviceUuids.*;

public class ALValueAdapters {

    /**
     * Returns null for any input, so obtain never hands back a null adapter, only an adapter whose
     * value is null.
     */
    public static final ALValueAdapter<?> NULL_VALUE_ADAPTER = value -> null;
    private static final Map<UUID, ALValueAdapter<?>> ADAPTERS;

    static {
        Map<UUID, ALValueAdapter<?>> adapters = new HashMap<>();
        adapters.put(BATTERY_LEVEL_CHARACTERISTIC_ID, new BatteryLevelValueAdapter());
        adapters.put(PROGRAM_STATUS_CHARACTERISTIC_ID, new StatusValueAdapter());
        adapters.put(RUNNING_PROGRAM_CHARACTERISTIC_ID, new TreatmentValueAdapter());
        adapters.put(INTENSITY_LEVEL_CHARACTERISTIC_ID, new IntensityValueAdapter());
        adapters.put(REMAINING_TIME_CHARACTERISTIC_ID, new RemainingTimeValueAdapter());
        // Each of the six statistic UUIDs gets its own GenericStatisticValueAdapter instance; that
        // class has no fields.
        adapters.put(PROGRAM_1_STATISTIC_CHARACTERISTIC_ID, new GenericStatisticValueAdapter());
        adapters.put(PROGRAM_2_STATISTIC_CHARACTERISTIC_ID, new GenericStatisticValueAdapter());
        adapters.put(PROGRAM_3_STATISTIC_CHARACTERISTIC_ID, new GenericStatisticValueAdapter());
        adapters.put(PROGRAM_4_STATISTIC_CHARACTERISTIC_ID, new GenericStatisticValueAdapter());
        adapters.put(FW_REVISION_CHARACTERISTIC_ID, new FwVersionValueAdapter());
        adapters.put(HW_REVISION_CHARACTERISTIC_ID, new HwVersionValueAdapter());
        adapters.put(SERIAL_NUMBER_CHARACTERISTIC_ID, new SerialNumberValueAdapter());
        adapters.put(PROGRAM_TOTAL_COUNT_CHARACTERISTIC_ID, new GenericStatisticValueAdapter());
        adapters.put(PROGRAM_TOTAL_DURATION_CHARACTERISTIC_ID, new GenericStatisticValueAdapter());
        ADAPTERS = Collections.unmodifiableMap(adapters);
    }

    /**
     * Both casts to T are unchecked, and T is inferred from the caller's assignment. The caller
     * must ask for the adapter type that matches the UUID's entry, otherwise a ClassCastException
     * surfaces where the result is used.
     */
    public static <T> T obtain(final UUID uuid) {
        final ALValueAdapter valueAdapter = ADAPTERS.get(uuid);
        return valueAdapter == null ? (T) NULL_VALUE_ADAPTER : (T) valueAdapter;
    }
}
