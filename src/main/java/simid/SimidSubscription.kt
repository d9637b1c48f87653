package simid

/** What [simid.message.SimidProvider.subscribeSIMID] returns for one listener. */
interface SimidSubscription
