package attendance

/** A punch node's state: clocked normally, not yet due, late, early, absent, or missed. */
enum class AttStatus { OK, PENDING, LATE, EARLY, ABSENT, MISSING }
