/*
 * Builds ActivityMviComponent instances bound to one LayoutAssembly request and a fresh
 * ActivityMviModule. Each component getter passes module and request to a static provider, which
 * calls the matching module create method and null-checks the result. The component stores no
 * results, so every getter call goes back to the module.
 */
package app.di6;

import app.zalratia.LayoutAssembly;

import app.events4.EventPublisher;

import dagger.internal.Preconditions;

import courier.Courier;

import app.mvi.AndroidMviCycleFacade;
import app.mvi.PostInitAction;

import com.jakewharton.rxrelay2.PublishRelay;

public abstract class ComponentFactory {
    public static ActivityMviComponent.Factory factory() {
        // The null argument is ignored; the one-argument constructor just chains to the
        // no-argument one.
        return new DefaultFactory(null);
    }

    public static final class DefaultComponent extends ActivityMviComponent {
        /**
         * Refers to the component itself, assigned in the constructor.
         */
        public final DefaultComponent $this;
        public final ActivityMviModule module;
        public final LayoutAssembly request;

        public DefaultComponent(ActivityMviModule module, LayoutAssembly request) {
            this.$this = this;
            this.module = module;
            this.request = request;
        }

        @Override
        public AndroidMviCycleFacade getMviFacade() {
            return JobProvider.provideJob(this.module, this.request);
        }

        @Override
        public PostInitAction getPostInitAction() {
            return ChannelProvider.provideChannel(this.module, this.request);
        }

        @Override
        public EventPublisher getEventPublisher() {
            return ScheduleProvider.provideSchedule(this.module, this.request);
        }

        @Override
        public Courier getCourier() {
            return ConfigProvider.provideConfig(this.module, this.request);
        }

        @Override
        public PublishRelay getScheduler() {
            return AssetProvider.provideAsset(this.module, this.request);
        }
    }

    public static final class DefaultFactory implements ActivityMviComponent.Factory {
        public DefaultFactory(FactoryMarker manager) {
            this();
        }

        public DefaultFactory() {
        }

        @Override
        public ActivityMviComponent create(LayoutAssembly request) {
            // Fails here on a null request, before any module or component is created.
            Preconditions.checkNotNull(request);
            return new DefaultComponent(new ActivityMviModule(), request);
        }
    }
}
