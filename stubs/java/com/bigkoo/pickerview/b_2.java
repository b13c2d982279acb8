// Stand-in for the option picker library's selection listener, named as the app's
// CityPickerListener implements it: called with the picked indexes when the picker is confirmed.
package com.bigkoo.pickerview;

public interface b_2 {
    void a(int options1, int option2, int options3);
}
