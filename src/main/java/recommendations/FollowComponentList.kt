package recommendations

import model.Follow

/** The follows recommended to the user, in the order the server gave them. */
data class FollowComponentList(val follows: List<Follow>)
