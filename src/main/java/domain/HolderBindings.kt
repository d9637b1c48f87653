package domain

// The activity's bindings that app.di.ProviderHolder makes anew for each activity and that the
// provider bases (ConfigProviderBase, ErrorProviderBase, LogProviderBase, ResultProviderBase,
// RouteProviderBase, StatusProviderBase, UsageProviderBase) hand on. No caller reads a member of
// them yet.

class Capability

class ErrorInfo

class Log

class Result

class Route

class Status

class Usage
