/*
 * ActivityC implements this, so MainActivity is injected from the activity component.
 */
package com.draroren.ict_ai_trader;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity activity);
}
