package bt.sdk.events;

/**
 * Posted when statistics changed; subscribers read the current numbers themselves.
 */
public class StatisticUpdatedEvent {
}
