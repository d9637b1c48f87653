package feedoptions

/**
 * Lets a feed rewrite a component action, or a component update, against the view state it
 * lands in before it is carried out.
 */
interface ComponentActionMapper {
    fun mapAction(action: Any?, viewState: Any?): Any?

    fun mapComponent(component: Any?, viewState: Any?): Any?
}

/**
 * Passes actions and components on unchanged.
 */
class DefaultComponentActionMapper : ComponentActionMapper {
    override fun mapAction(action: Any?, viewState: Any?): Any? = action

    override fun mapComponent(component: Any?, viewState: Any?): Any? = component
}
