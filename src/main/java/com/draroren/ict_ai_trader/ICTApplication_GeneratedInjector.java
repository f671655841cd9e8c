/*
 * SingletonC implements this, so the application instance is member-injected from the root
 * component.
 */
package com.draroren.ict_ai_trader;

public interface ICTApplication_GeneratedInjector {
  void injectICTApplication(ICTApplication application);
}
