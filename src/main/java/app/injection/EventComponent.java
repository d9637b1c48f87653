/*
 * Declares a component that exposes a ComponentCatalog, a ComposableSlot and a
 * ComponentActionSink, and is created through its nested Factory from an AppCompatActivity and a
 * raw Optional.
 */
package app.injection;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Optional;

import actions.ComponentActionSink;
import components.ComponentCatalog;
import app.ui.common.ComposableSlot;

public interface EventComponent {

  ComponentCatalog getCatalog();

  ComposableSlot getEventState();

  ComponentActionSink getConfig();

  //创建组件的工厂
  interface Factory {
    EventComponent create(
        AppCompatActivity key,
        Optional type
    );
  }
}
