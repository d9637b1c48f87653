package privacy

/** The user's tracking consent as a [consent.ConsentStore] keeps it. */
enum class Consent { GRANTED, NOT_GRANTED, PENDING }
