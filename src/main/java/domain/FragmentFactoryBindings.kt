package domain

// The bindings of app.di.ComponentFactoryHolder that no file of the tree reads yet (its handler,
// preferences, cache and client); they carry no members until a caller needs one.

interface Handler

interface Event

interface Cache

interface Client

// The section fragments' dependencies and router that app.di.DomainProvidersModule hands out.

interface FragmentDependencies

interface FragmentRouter
