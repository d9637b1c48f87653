package serialization

/** Writes and reads the app's objects as JSON. */
interface JsonSerializer

class JsonSerializerImpl : JsonSerializer
