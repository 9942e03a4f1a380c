// Stand-in for Firebase datatransport's client-metrics message (the only type the protobuf encoder is asked to encode).
package metrics;

public class MetricsMessage {
}
