package converter;

/* Stand-in for DBFlow 3.1 (not served here), written from this app's callers: the Date converter as the holder registers it. */
public class DateConverter extends v3.DateConverter {
}
