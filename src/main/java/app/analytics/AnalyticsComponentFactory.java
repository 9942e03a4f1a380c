/*
 * Registers a single shared factory whose create call hands the component container to the
 * analytics connector registrar's component lambda and returns whatever that builds.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import app.ui3.ComponentContainer;

import registrar.ComponentRegistrar2;

public final class AnalyticsComponentFactory implements ComponentRegistrar2 {
  public static final AnalyticsComponentFactory instance;

  static {
    instance = new AnalyticsComponentFactory();
  }

  @Override
  public final Object create(ComponentContainer container) {
    return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
  }
}
