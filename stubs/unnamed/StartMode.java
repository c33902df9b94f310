package unnamed;

/* Stand-in for kotlinx.coroutines' CoroutineStart. */
public enum StartMode {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED
}
