id=pydemo
name=Python demo
type=python
scripts=demo.py
