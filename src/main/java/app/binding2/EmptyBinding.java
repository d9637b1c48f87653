package app.binding2;

import binding.Binding;

//空逻辑的实现类
public final class EmptyBinding implements Binding {

}
