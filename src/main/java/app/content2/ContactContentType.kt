package app.content2

/** The row opens contact support. */
class ContactContentType : ContentKind
